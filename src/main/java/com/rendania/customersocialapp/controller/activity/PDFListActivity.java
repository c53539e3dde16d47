/*
 * Screen that lists the files that PdfFileFilter accepts in the app's external-files "history"
 * folder and opens the tapped one in an external PDF viewer. onCreate sets the layout, then the
 * toolbar, then builds the list. The list build stores the ordered files in files and their names,
 * in the same order, in pdflist, so a row maps straight to an entry in files. onItemClick reads
 * that shared files list to build a VIEW intent: a file URI before API 24, a FileProvider content
 * URI from 24 on. If no app can show PDFs, an alert appears instead.
 */
package com.rendania.customersocialapp.controller.activity;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.adapter.PdfTextAdapter;
import com.rendania.customersocialapp.utils.ViewUtilsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class PDFListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Files in display order, so row i shows the name of files[i]; null when listFiles returned
     * null.
     */
    private List<? extends File> files;
    private View rootView;
    private ImageView gpsview;
    /**
     * Raw, unsorted result of listFiles, kept alongside the sorted files list.
     */
    private File[] filesTemp;

    private Fragment fragment;
    /**
     * Names handed to the adapter, filled in the same order as files.
     */
    private ArrayList<String> pdflist;
    private PdfTextAdapter pdfadaptor;

    /**
     * Both lists start empty so the fields are non-null before onCreate fills them.
     */
    public PDFListActivity() {
        pdflist = new ArrayList<>();
        files = new ArrayList<File>();
    }

    /**
     * Builds files and pdflist from the history folder, then attaches the adapter and the row
     * click listener; if the folder does not exist, only a toast is shown and no click listener is
     * set.
     */
    private final void getPDFListFromExternalStorage() {
        File root = new File(this.getExternalFilesDir(null) + "/history/");
        if (root.exists()) {
            File[] listedFiles = root.listFiles(PdfFileFilter.INSTANCE);
            this.filesTemp = listedFiles;
            // listFiles returns null when the folder cannot be listed, leaving files null; the
            // requireNonNull below then throws NullPointerException.
            this.files = listedFiles != null ? ArraysKt.asList(listedFiles) : null;
            this.pdflist = new ArrayList<>();
            ArrayList<String> sortedList = new ArrayList<>();
            List<? extends File> sortedFiles = this.files;
            Objects.requireNonNull(sortedFiles);
            // The list is sorted with FileLastModifiedComparator and then reversed, so rows appear
            // in the opposite order to the comparator's.
            sortedFiles = CollectionsKt.sortedWith(sortedFiles, new FileLastModifiedComparator<>());
            this.files = CollectionsKt.reversed(sortedFiles);

            int index = 0;
            for (int count = Objects.requireNonNull(this.files).size(); index < count; ++index) {
                ArrayList<String> names = this.pdflist;
                if (names != null) {
                    List<? extends File> fileList;
                    File file;
                    fileList = this.files;
                    String fileName;
                    if (fileList != null && (file = fileList.get(index)) != null) {
                        fileName = file.getName();
                    } else {
                        fileName = null;
                    }

                    // pdflist was just recreated empty, so inserting at index always lands at the
                    // end, keeping names aligned with files; a null file would be stored as the
                    // text "null" by String.valueOf.
                    names.add(index, String.valueOf(fileName));
                }
            }

            try {
                PdfTextAdapter adapter = new PdfTextAdapter(this, this.pdflist);
                this.pdfadaptor = adapter;
                ListView listView = (ListView) this.findViewById(com.rendania.customersocialapp.ViewIds.listPDF);
                listView.setAdapter(this.pdfadaptor);
                ArrayAdapter<?> arrayAdapter = this.pdfadaptor;
                if (arrayAdapter != null) {
                    arrayAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // errors while filling the list are ignored
            }

            // The click listener is attached outside the try, so it is set even when adapter setup
            // failed.
            ListView listView = (ListView) this.findViewById(com.rendania.customersocialapp.ViewIds.listPDF);
            listView.setOnItemClickListener(this);
        } else {
            String msgToDisplay = this.getString(R.string.no_trip_history_msg);
            ViewUtilsKt.showToast(this, msgToDisplay);
        }

    }

    /**
     * Uses the toolbarGPSH view as the action bar with an up arrow, and tints its navigation icon
     * white with SRC_ATOP, so the icon keeps its shape but takes the color.
     */
    private final void setToolbar() {
        this.setSupportActionBar((Toolbar) this.findViewById(com.rendania.customersocialapp.ViewIds.toolbarGPSH));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Toolbar toolbar = (Toolbar) this.findViewById(com.rendania.customersocialapp.ViewIds.toolbarGPSH);
        if (toolbar != null) {
            Drawable navigationIcon = toolbar.getNavigationIcon();
            if (navigationIcon != null) {
                navigationIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_pdflist);
        this.setToolbar();
        this.getPDFListFromExternalStorage();
    }

    /**
     * No menu is inflated; this only defers to the default.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<? extends File> selectedFiles = this.files;
        File selected;
        Boolean exists;
        // The row id, not the position, indexes files; ArrayAdapter's default getItemId returns
        // the position, so both point at the same row.
        if (selectedFiles != null && (selected = selectedFiles.get((int) id)) != null) {
            exists = selected.exists();
        } else {
            exists = null;
        }
        // A null files list leaves exists null, and requireNonNull then throws instead of showing
        // the missing-file toast.
        Objects.requireNonNull(exists);
        if (exists) {
            Intent target = new Intent();
            target.setAction("android.intent.action.VIEW");
            Uri uri;
            // The platform disallows passing file URIs to other apps from API 24 for apps that
            // target it, so from there on a FileProvider content URI is built and granted, and a
            // grant flag is added to the intent.
            if (Build.VERSION.SDK_INT < 24) {
                target.setAction("android.intent.action.VIEW");
                List<? extends File> fileList = this.files;
                File fileFor = fileList != null ? fileList.get((int) id) : null;
                uri = Uri.fromFile(fileFor != null ? fileFor.getAbsoluteFile() : null);
            } else {
                File pdfFile = new File(Objects.requireNonNull(this.files).get((int) id).getAbsolutePath());
                // The authority must match a provider declared for the app, or getUriForFile
                // throws IllegalArgumentException.
                Uri contentUri = FileProvider.getUriForFile(this, "com.tatamotors.cvcustomercare.provider", pdfFile);
                this.grantUriPermission(this.getPackageName(), contentUri, 1);
                target.addFlags(1);
                uri = contentUri;
            }

            // setDataAndType is used because setData and setType each clear the other's value.
            target.setDataAndType(uri, "application/pdf");

            try {
                this.startActivity(target);
            } catch (ActivityNotFoundException e) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(this.getString(R.string.no_application_found));
                builder.setMessage(this.getString(R.string.download_fom_play_store));
                builder.setPositiveButton(this.getString(R.string.ok), DismissDialogListener.INSTANCE);
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        } else {
            String pdfMsgToDisplay = this.getString(R.string.pdf_does_not_exist_msg);
            ViewUtilsKt.showToast(this, pdfMsgToDisplay);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The toolbar up arrow arrives as android.R.id.home and is handled as back.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }
}
