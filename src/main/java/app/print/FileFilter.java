package app.print;

import java.io.File;

/**
 * Keeps the folders and the files whose extension the file list asks for.
 */
public final class FileFilter implements java.io.FileFilter {
    public final FileListTask task;

    public FileFilter(FileListTask task) {
        this.task = task;
    }

    @Override
    public boolean accept(File file) {
        if (file.isDirectory()) {
            return true;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot >= 0 && task.selectedDocs.contains(name.substring(dot + 1).toLowerCase());
    }
}
