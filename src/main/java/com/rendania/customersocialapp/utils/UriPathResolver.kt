/*
 * getRealPath tries these steps in order: the URI's own path for file URIs, a path built from the
 * document id for three system providers, the _data column, and finally a copy in the cache
 * directory. getRealPathForGreaterApi28 skips straight to copying. Both return null when nothing
 * can be read, and they log failures instead of throwing. A returned path may point to a cache
 * copy.
 */
package com.rendania.customersocialapp.utils

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream

/**
 * Turns a file or content URI into a path on the file system that the document screens can copy
 * from or delete.
 */
object UriPathResolver {

    fun getRealPath(context: Context, uri: Uri): String? {
        val scheme = uri.scheme
        // A URI with no scheme is treated the same as a file URI.
        if (scheme == null || scheme.equals("file", ignoreCase = true)) {
            return uri.path
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            // A document id has the form type:rest. For example, "primary:DCIM/a.jpg" splits into
            // "primary" and "DCIM/a.jpg", which gives the external storage directory plus
            // "/DCIM/a.jpg".
            val split = docId.split(":")
            when (uri.authority) {
                "com.android.externalstorage.documents" ->
                    if (split[0].equals("primary", ignoreCase = true) && split.size > 1) {
                        // Only the primary volume is mapped here. Other volumes fall through to
                        // the general lookup after the when.
                        return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                    }
                "com.android.providers.downloads.documents" -> {
                    if (docId.startsWith("raw:")) {
                        // A raw id already holds the path, so the 4-character prefix is dropped:
                        // "raw:/sdcard/x.pdf" gives "/sdcard/x.pdf".
                        return docId.substring(4)
                    }
                    // A numeric id is looked up in the public downloads table. A non-numeric id
                    // goes on to the general lookup.
                    docId.toLongOrNull()?.let {
                        val contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), it
                        )
                        getDataColumn(context, contentUri, null, null)?.let { path -> return path }
                    }
                }
                "com.android.providers.media.documents" -> {
                    // The type prefix picks the media table, and the part after the colon is
                    // matched against _id. If that part is missing, "" is used.
                    val contentUri = when (split[0]) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> MediaStore.Files.getContentUri("external")
                    }
                    getDataColumn(context, contentUri, "_id=?", arrayOf(split.getOrElse(1) { "" }))
                        ?.let { return it }
                }
            }
        }
        // This is reached for non-document URIs and for any document case that found nothing.
        return getDataColumn(context, uri, null, null) ?: copyToCache(context, uri)
    }

    /**
     * From Android 10 the media "_data" column can no longer be read, so the content is copied
     * into the app's cache and that copy's path is given.
     */
    fun getRealPathForGreaterApi28(context: Context, uri: Uri): String? {
        val scheme = uri.scheme
        if (scheme == null || scheme.equals("file", ignoreCase = true)) {
            return uri.path
        }
        return copyToCache(context, uri)
    }

    /**
     * Returns the first row's _data value. It returns null when there is no cursor, no such column
     * or no rows, or when the query throws. use closes the cursor.
     */
    private fun getDataColumn(
        context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?
    ): String? {
        try {
            context.contentResolver.query(uri, arrayOf("_data"), selection, selectionArgs, null)
                ?.use { cursor ->
                    val index = cursor.getColumnIndex("_data")
                    if (index >= 0 && cursor.moveToFirst()) {
                        return cursor.getString(index)
                    }
                }
        } catch (e: Exception) {
            LogUtils.printLogs(UriPathResolver::class.java, e.message ?: "")
        }
        return null
    }

    private fun copyToCache(context: Context, uri: Uri): String? {
        try {
            // The copy's name comes from the last path segment unless the provider's display name
            // is usable. File(it).name drops any directory part, and ".", ".." and empty names are
            // rejected, so the copy stays directly inside cacheDir.
            var name = uri.lastPathSegment?.substringAfterLast('/') ?: "file"
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { cursor ->
                    val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (index >= 0 && cursor.moveToFirst()) {
                        cursor.getString(index)?.let { File(it).name }
                            ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
                            ?.let { name = it }
                    }
                }
            val input = context.contentResolver.openInputStream(uri) ?: return null
            // A cache file with the same name is overwritten.
            val file = File(context.cacheDir, name)
            input.use { source -> FileOutputStream(file).use { source.copyTo(it) } }
            return file.absolutePath
        } catch (e: Exception) {
            LogUtils.printLogs(UriPathResolver::class.java, e.message ?: "")
        }
        return null
    }
}
