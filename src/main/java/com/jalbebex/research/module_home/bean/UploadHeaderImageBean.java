/*
 * Read-only pair of strings from the upload reply; both are needed together to locate the stored
 * file.
 */
package com.jalbebex.research.module_home.bean;

/**
 * 文件上传的回复: {"group":"group1","path":"M00/..."}, 访问路径为 /resource/{group}/{path}
 */
public class UploadHeaderImageBean {

    private String group;
    private String path;

    public String getGroup() {
        return group;
    }

    public String getPath() {
        return path;
    }
}
