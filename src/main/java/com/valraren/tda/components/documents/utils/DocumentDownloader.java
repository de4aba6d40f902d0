/*
 * Saves a downloaded document to the device and opens it. setDocument must be called first,
 * because it fixes the file name and whether the file lives in a folder under the public Downloads
 * directory (shareable documents) or in app-private storage. Every other method derives its path
 * from those two fields. storeDocument writes the bytes, documentExists and deleteIfStale manage
 * files older than seven days, and open launches either an external viewer or
 * DocumentViewerActivity with a FileProvider URI.
 */
package com.valraren.tda.components.documents.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.valraren.tda.components.documents.DocumentViewerActivity;
import com.valraren.tda.components.documents.uimodels.DocumentModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;

import app.system.DependencyLocator;
import app.system.Logger;
import app.core.system.providers.ContextProvider;
import app.util.date.DateHelper;

/**
 * DocumentDownload class.
 */
public class DocumentDownloader {

    /**
     * The context is fetched from this provider on every use rather than being held.
     */
    public final ContextProvider contextProvider;
    /**
     * Both fields are set by setDocument; until then fileName is null and external is false.
     */
    public String fileName;
    public boolean external;
    public DateHelper dateHelper;

    public final Logger logger = DependencyLocator.getLogger();

    /**
     * Document Downloader constructor.
     *
     * @param contextProvider contextProvider
     * @param dateHelper      dateHelper
     */
    public DocumentDownloader(ContextProvider contextProvider, DateHelper dateHelper) {
        this.contextProvider = contextProvider;
        this.dateHelper = dateHelper;
    }

    /**
     * Set the documents details.
     *
     * @param document document
     */
    public void setDocument(DocumentModel document) {
        // Must run before any other method, since getFile and openOutputStream depend on both
        // fields.
        fileName = buildFileName(document);
        external = document.getShareable();
    }

    /**
     * Build a file name.
     *
     * @param document document
     * @return file name
     */
    public final String buildFileName(DocumentModel document) {
        String allDetails = document.getDocumentUrl() + document.getDate();
        // The mask clears the sign bit so the hash is never negative. For example, a hashCode of
        // -5 becomes 2147483643. The same URL and date always produce the same name, which lets
        // documentExists find an earlier copy.
        int hashKey = allDetails.hashCode() & Integer.MAX_VALUE;
        // Slashes in the title become dashes so the name cannot introduce subdirectories. For
        // example, title "Invoice 1/2" with type "pdf" gives "Invoice 1-2_<hash>.pdf".
        return document.getTitle().replaceAll("/", "-") + "_" + hashKey + "." + document.getDocumentType();
    }

    /**
     * Store the document(bytes) on the device's disk.
     *
     * @param inputStream the bytes of the file
     * @throws IOException if something goes wrong with the I/O
     */
    public void storeDocument(InputStream inputStream) throws IOException {
        // A write failure removes the partial file and is rethrown; close failures are only logged.
        // Both streams are closed here, including the caller's input
        // stream.
        FileOutputStream fileOutputStream = null;
        try {
            // Opening happens inside the try, so an open failure is logged and rethrown while
            // fileOutputStream is still null.
            fileOutputStream = openOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // Copies up to 1024 bytes per read until read returns -1 at end of stream.
            while ((len = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, len);
            }
        } catch (IOException exception) {
            logger.logError(DocumentDownloader.class.getSimpleName(), "storeDocument: error writing file" + exception);
            if (fileOutputStream != null) {
                // The file is deleted only if this call opened it, so an open failure never
                // deletes a pre-existing file.
                getFile().delete();
            }
            throw exception;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException fileOutputStreamException) {
                    logger.logError(DocumentDownloader.class.getSimpleName(),
                            "storeDocument: error closing fileOutputStream" + fileOutputStreamException);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException inputStreamException) {
                    logger.logError(DocumentDownloader.class.getSimpleName(),
                            "storeDocument: error closing stream" + inputStreamException);
                }
            }
        }
    }

    public final FileOutputStream openOutputStream() throws FileNotFoundException {
        // Writes to exactly the path getFile returns, so documentExists and deleteIfStale see what
        // storeDocument wrote.
        if (external) {
            return new FileOutputStream(getFile());
        } else {
            // openFileOutput writes into getFilesDir, the same directory getFile uses when not
            // external. MODE_PRIVATE replaces any existing content.
            return getContext().openFileOutput(fileName, Context.MODE_PRIVATE);
        }
    }

    /**
     * Check if a document exists.
     *
     * @return is it exist
     */
    public boolean documentExists() {
        File file = getFile();
        return file.exists();
    }

    /**
     * Delete the file if stale.
     *
     * @return true if the file could be deleted, false otherwise.
     */
    public boolean deleteIfStale() {
        // Returns false when the file is missing, is younger than seven days by dateHelper's
        // count, or could not be deleted.
        if (documentExists()) {
            Date today = Calendar.getInstance().getTime();
            File file = getFile();
            Date lastModifiedDate = new Date(file.lastModified());
            if (dateHelper.daysBetween(lastModifiedDate, today) >= 7) {
                return file.delete();
            }
        }
        return false;
    }

    /**
     * Open the file.
     *
     * @throws ActivityNotFoundException activity not found exception
     */
    public void open() throws ActivityNotFoundException {
        // Starting an activity throws ActivityNotFoundException when nothing can handle the
        // intent.
        if (external) {
            openInExternalViewer();
        } else {
            openViewerActivity();
        }
    }

    public final File getFile() {
        File target;
        if (external) {
            // Public Downloads subfolder; mkdir runs on every call, and its result is ignored, so
            // an existing folder is left as it is.
            String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
            String path = root + "/ExampleCo Documents";
            target = new File(path);
            target.mkdir();
            target = new File(target, fileName);
        } else {
            target = new File(getContext().getFilesDir(), fileName);
        }

        return target;
    }

    public final void openInExternalViewer() {
        // The URI uses the authority of the package name plus ".provider", and the MIME type is
        // always set to PDF.
        Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", getFile());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndTypeAndNormalize(uri, "application/pdf");
        // Grants the receiving app read access to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        getContext().startActivity(intent);
    }

    public final void openViewerActivity() {
        Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", getFile());
        Intent target = new Intent(getContext(), DocumentViewerActivity.class);
        target.setData(uri);

        // The title is the file name up to its first dot. For example, "Invoice 1-2_123.pdf" gives
        // "Invoice 1-2_123", and "v1.2_55.pdf" gives "v1".
        String title = getFile().getAbsolutePath().substring(getFile().getAbsolutePath().lastIndexOf('/') + 1);
        String[] titleSpilt = title.split("\\.");
        if (titleSpilt[0] != null) {
            target.putExtra("title", titleSpilt[0]);
        }

        getContext().startActivity(target);
    }

    public final Context getContext() {
        // Returns whatever context the provider currently supplies.
        return contextProvider.getContext();
    }
}
