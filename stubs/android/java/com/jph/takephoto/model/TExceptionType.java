// Stand-in for TakePhoto 4.x's TExceptionType: the reasons a take fails, with their messages.
package com.jph.takephoto.model;

public enum TExceptionType {
    TYPE_NO_MATCH_PICK_INTENT("没有可以选择图片的应用"),
    TYPE_NO_MATCH_CROP_INTENT("没有可以裁剪图片的应用"),
    TYPE_NO_CAMERA("没有相机"),
    TYPE_NO_FIND("选择的文件没有找到");

    private final String stringValue;

    TExceptionType(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
