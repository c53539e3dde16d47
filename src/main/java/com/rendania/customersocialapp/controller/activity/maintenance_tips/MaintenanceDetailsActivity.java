/*
 * Shows one maintenance tip at a time from a list of TipDetail objects passed in the starting
 * intent. onCreate sets the layout, reads the list and start index, and fills the screen for that
 * index. It then wires up the toolbar and the previous and next labels. setData is the single
 * redraw path: it clears the shared lists, takes items[pos], sorts its points by sequence, rebinds
 * both RecyclerViews and recolours the arrows. PageClickListener moves pos, which stays within 0
 * to totalCount minus 1, and calls setData again.
 */
package com.rendania.customersocialapp.controller.activity.maintenance_tips;

import android.os.Bundle;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.adapter.TipsAdapter;
import com.rendania.customersocialapp.adapter.TipsImageAdapter;
import com.rendania.customersocialapp.model.responses.maintenance_tips.TipDetail;
import com.rendania.customersocialapp.model.responses.maintenance_tips.TipDetailsPoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MaintenanceDetailsActivity extends AppCompatActivity {
   /**
    * Replaced by a new instance on every setData call; the getter throws if it is read before the
    * first call.
    */
   public TipsAdapter adapter;
   public TipsImageAdapter imageAdapter;
   private TipDetail model;
   private ArrayList<String> mImageList;
   /**
    * Holds the current tip's points in received order; setData sorts into a separate list and
    * leaves this one unsorted.
    */
   private final ArrayList<TipDetailsPoint> mPointList;
   private ArrayList<String> textList;
   private ArrayList<String> typeList;
   private ArrayList<TipDetail> items;
   /**
    * Maps point text to its formatting; if two points have the same text, only the formatting of
    * the later one in sequence order is kept.
    */
   private final HashMap<String, String> tipsMap;
   /**
    * Index into items of the tip on screen; PageClickListener changes it directly, so it must stay
    * within 0 to totalCount minus 1 whenever setData runs.
    */
   int pos;
   int totalCount;
   private final OnClickListener mClick;

   public MaintenanceDetailsActivity() {
	  super();
	  this.mImageList = new ArrayList<>();
	  this.mPointList = new ArrayList<>();
	  this.textList = new ArrayList<>();
	  this.typeList = new ArrayList<>();
	  this.items = new ArrayList<>();
	  this.tipsMap = new HashMap<>();
	  // One listener serves both the previous and next labels and tells them apart by view id.
	  this.mClick = new PageClickListener(this);
   }

   // Greys out "previous" on the first tip and "next" on the last one.
   private final void manageBottomTextColor() {
	  TextView view;
	  int colr;
	  if (this.pos == 0) {
		 view = (TextView)this.findViewById(ViewIds.tv_previous);
		 colr = ContextCompat.getColor(this, R.color.gray_cc);
	  } else {
		 view = (TextView)this.findViewById(ViewIds.tv_previous);
		 colr = ContextCompat.getColor(this, R.color.colorAccent);
	  }

	  view.setTextColor(colr);
	  // With a single tip, totalCount is 1 and pos is 0, so both labels are greyed.
	  if (this.pos == this.totalCount - 1) {
		 view = (TextView)this.findViewById(ViewIds.tv_next);
		 colr = ContextCompat.getColor(this, R.color.gray_cc);
	  } else {
		 view = (TextView)this.findViewById(ViewIds.tv_next);
		 colr = ContextCompat.getColor(this, R.color.colorAccent);
	  }

	  view.setTextColor(colr);
   }

   private final void receiveIntent() {
	  ArrayList extraList = this.getIntent().getParcelableArrayListExtra("list");
	  // A missing list extra fails here with an exception instead of later in setData.
	  Intrinsics.checkNotNull(extraList);
	  this.items = extraList;
	  this.totalCount = this.items.size();
	  // Defaults to 0 and is not range-checked, so an empty list or an index past the end makes
	  // items.get throw in setData.
	  this.pos = this.getIntent().getIntExtra("pos", 0);
	  this.setData();
   }

   final void setData() {
	  // Clearing first keeps the previous tip's points and images from piling up when the user
	  // pages.
	  this.mImageList.clear();
	  this.mPointList.clear();
	  this.textList.clear();
	  this.typeList.clear();
	  this.tipsMap.clear();
	  Object item = this.items.get(this.pos);
	  Intrinsics.checkNotNullExpressionValue(item, "items[pos]");
	  this.model = (TipDetail)item;
	  TipDetail currentModel = this.model;
	  if (currentModel == null) {
		 Intrinsics.throwUninitializedPropertyAccessException("model");
	  }

	  this.mImageList.addAll(currentModel.getTip_details_image());
	  ArrayList<TipDetailsPoint> pointList = this.mPointList;
	  TipDetail pointModel = this.model;
	  if (pointModel == null) {
		 Intrinsics.throwUninitializedPropertyAccessException("model");
	  }

	  pointList.addAll(pointModel.getTip_details_point());
	  ArrayList<TipDetailsPoint> points = this.mPointList;
	  PointSeqComparator<TipDetailsPoint> comparator = new PointSeqComparator<>();
	  // sortedWith returns a new list ordered by point sequence; for example, sequences 3, 1, 2
	  // come out as 1, 2, 3, with nulls first.
	  List<TipDetailsPoint> sortedPoints = CollectionsKt.sortedWith(points, comparator);
	  Collection<TipDetailsPoint> list = sortedPoints;
	  TextView heading = (TextView)this.findViewById(ViewIds.tv_heading);
	  Intrinsics.checkNotNullExpressionValue(heading, "tv_heading");
	  TipDetail headingModel = this.model;
	  if (headingModel == null) {
		 Intrinsics.throwUninitializedPropertyAccessException("model");
	  }

	  heading.setText(headingModel.getTip_details_name());
	  Iterator<TipDetailsPoint> iterator = list.iterator();

	  // textList and typeList are filled together, so index i in both describes the same point.
	  while(iterator.hasNext()) {
		 TipDetailsPoint point = iterator.next();
		 this.textList.add(point.getTip_details_point_text());
		 this.typeList.add(point.getFormatting());
		 this.tipsMap.put(point.getTip_details_point_text(), point.getFormatting());
	  }

	  // Runs after the lists are filled, because the adapters are built from them.
	  this.setTipsAdapter();
	  this.setTipsImageAdapter();
	  this.manageBottomTextColor();
   }

   private final void setTipsAdapter() {
	  RecyclerView pointsView = (RecyclerView)this.findViewById(ViewIds.rv_points);
	  Intrinsics.checkNotNullExpressionValue(pointsView, "rv_points");
	  LinearLayoutManager layoutManager = new LinearLayoutManager(this);
	  pointsView.setLayoutManager(layoutManager);
	  // The adapter is given the activity's own lists and map, which setData clears and refills on
	  // each page.
	  this.adapter = new TipsAdapter(this, this.tipsMap, this.textList, this.typeList);
	  pointsView = (RecyclerView)this.findViewById(ViewIds.rv_points);
	  Intrinsics.checkNotNullExpressionValue(pointsView, "rv_points");
	  TipsAdapter tipsAdapter = this.adapter;
	  if (tipsAdapter == null) {
		 Intrinsics.throwUninitializedPropertyAccessException("adapter");
	  }

	  pointsView.setAdapter(tipsAdapter);
	  pointsView = (RecyclerView)this.findViewById(ViewIds.rv_points);
	  Intrinsics.checkNotNullExpressionValue(pointsView, "rv_points");
	  // Nested scrolling is turned off for this list, and the same is done for the image list.
	  pointsView.setNestedScrollingEnabled(false);
   }

   private final void setTipsImageAdapter() {
	  RecyclerView imagesView = (RecyclerView)this.findViewById(ViewIds.rv_images);
	  Intrinsics.checkNotNullExpressionValue(imagesView, "rv_images");
	  LinearLayoutManager layoutManager = new LinearLayoutManager(this);
	  imagesView.setLayoutManager(layoutManager);
	  TipDetail currentModel = this.model;
	  if (currentModel == null) {
		 Intrinsics.throwUninitializedPropertyAccessException("model");
	  }

	  // The adapter takes the model's own image list rather than mImageList.
	  List<String> images = currentModel.getTip_details_image();
	  this.imageAdapter = new TipsImageAdapter(this, images);
	  imagesView = (RecyclerView)this.findViewById(ViewIds.rv_images);
	  Intrinsics.checkNotNullExpressionValue(imagesView, "rv_images");
	  TipsImageAdapter tipsImageAdapter = this.imageAdapter;
	  if (tipsImageAdapter == null) {
		 Intrinsics.throwUninitializedPropertyAccessException("imageAdapter");
	  }

	  imagesView.setAdapter(tipsImageAdapter);
	  imagesView = (RecyclerView)this.findViewById(ViewIds.rv_images);
	  Intrinsics.checkNotNullExpressionValue(imagesView, "rv_images");
	  imagesView.setNestedScrollingEnabled(false);
   }

   /**
    * Sets the toolbar title and sends back-arrow taps to onBackPressed.
    */
   private final void setToolbar() {
	  TextView title = (TextView)this.findViewById(ViewIds.toolbar_tv_title);
	  Intrinsics.checkNotNullExpressionValue(title, "toolbar_tv_title");
	  title.setText(this.getString(R.string.tt_post_maintenance_tips));
	  ((ImageView)this.findViewById(ViewIds.toolbar_iv_back)).setOnClickListener(new BackClickListener(this));
   }

   /**
    * Listeners are attached only once here; later page changes only redraw through setData.
    */
   private final void setViews() {
	  this.setToolbar();
	  ((TextView)this.findViewById(ViewIds.tv_next)).setOnClickListener(this.mClick);
	  ((TextView)this.findViewById(ViewIds.tv_previous)).setOnClickListener(this.mClick);
   }

   public final TipsAdapter getAdapter() {
	  TipsAdapter tipsAdapter = this.adapter;
	  if (tipsAdapter == null) {
		 Intrinsics.throwUninitializedPropertyAccessException("adapter");
	  }

	  return tipsAdapter;
   }

   public final TipsImageAdapter getImageAdapter() {
	  TipsImageAdapter tipsImageAdapter = this.imageAdapter;
	  if (tipsImageAdapter == null) {
		 Intrinsics.throwUninitializedPropertyAccessException("imageAdapter");
	  }

	  return tipsImageAdapter;
   }

   public final OnClickListener getMClick() {
	  return this.mClick;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  // The layout must be set before receiveIntent, since setData looks up views by id.
	  this.setContentView(com.tatamotors.cvcustomercare.R.layout.activity_maintenance_details);
	  this.receiveIntent();
	  this.setViews();
   }

   public final void setAdapter(TipsAdapter adapter) {
	  // A null adapter is rejected with an exception.
	  Intrinsics.checkNotNullParameter(adapter, "<set-?>");
	  this.adapter = adapter;
   }

   public final void setImageAdapter(TipsImageAdapter imageAdapter) {
	  Intrinsics.checkNotNullParameter(imageAdapter, "<set-?>");
	  this.imageAdapter = imageAdapter;
   }
}
