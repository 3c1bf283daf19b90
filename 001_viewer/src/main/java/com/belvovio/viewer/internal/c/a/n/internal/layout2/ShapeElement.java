package com.belvovio.viewer.internal.c.a.n.internal.layout2;

import java.util.ArrayList;
import java.util.List;

/**
 * A laid-out box of a rendered page, in pixels from the top left corner of its parent, holding
 * text, an image or other boxes. A page is the outermost box.
 */
public class ShapeElement {
    private final float x;
    private final float y;
    private final float width;
    private final float height;
    private String text;
    private String imageName;
    private byte[] imageData;
    private final List<ShapeElement> children = new ArrayList<>();

    public ShapeElement(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageName() {
        return imageName;
    }

    public byte[] getImageData() {
        return imageData;
    }

    /**
     * Sets the image content, with the file name it is exported under, e.g. "logo.png".
     */
    public void setImage(String name, byte[] data) {
        this.imageName = name;
        this.imageData = data;
    }

    public List<ShapeElement> getChildren() {
        return children;
    }

    public ShapeElement addChild(ShapeElement child) {
        children.add(child);
        return child;
    }
}
