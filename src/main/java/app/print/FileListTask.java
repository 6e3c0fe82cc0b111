/*
 * Collects, off the main thread, the files accepted by FileFilter in each path passed to execute,
 * sorts them together with ComparatorByKind(0), and hands the list to the presenter's view on the
 * main thread.
 */
package app.print;

import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class FileListTask extends AsyncTask {
    public final FileSizeChecker sizeChecker;
    public final DefaultHolder presenter;
    public final ArrayList selectedDocs;
    public final FileFilter fileFilter = new FileFilter(this);

    public FileListTask(FileSizeChecker fileSizeChecker, DefaultHolder presenter, ArrayList selectedDocs) {
        this.sizeChecker = fileSizeChecker;
        this.presenter = presenter;
        this.selectedDocs = selectedDocs;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        // The raw execute(String...) call hands the paths over in an Object[].
        ArrayList arrayList = new ArrayList();
        for (Object str : objArr) {
            File file = new File((String) str);
            File[] files;
            // For a missing path, a non-directory or a listing error, listFiles gives null and
            // nothing is added, so bad paths are skipped instead of failing the task.
            List asList = (file.exists() && (files = file.listFiles(this.fileFilter)) != null) ? Arrays.asList(files) : null;
            if (asList != null) {
                arrayList.addAll(asList);
            }
        }
        // The sort runs after merging, so files are ordered across all directories rather than per
        // directory.
        Collections.sort(arrayList, new ComparatorByKind(0));
        return arrayList;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        List list = (List) obj;
        super.onPostExecute(list);
        BasePresenter presenter = this.presenter;
        // The list is dropped if the presenter has no view when the task ends.
        if (presenter.getView() != null) {
            ((ListConsumer) presenter.getView()).accept(list);
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        super.onPreExecute();
    }
}
