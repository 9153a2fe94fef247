/*
 * Pairs a File with an int that serves as that file's form field name in an upload.
 */
package com.jalmeren.util.upload;

import java.io.File;

/**
 * 一个待上传的文件，flag作为表单中该文件的字段名
 */
public class FileUpload {
    private File file;
    private int flag;

    public FileUpload(File file, int flag) {
        this.file = file;
        this.flag = flag;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
