package com.dorterio.editor.model;

/**
 * One picture of the app's folder: the path of its file and its name.
 */
public class ImageShow {
    private String pathImage;
    private String nameImage;

    public ImageShow(String pathImage, String nameImage) {
        this.pathImage = pathImage;
        this.nameImage = nameImage;
    }

    /**
     * The file a page decodes and that delete and share act on.
     */
    public String getPathImage() {
        return pathImage;
    }
}
