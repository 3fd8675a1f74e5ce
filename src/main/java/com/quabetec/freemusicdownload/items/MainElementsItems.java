package com.quabetec.freemusicdownload.items;

/**
 * A built-in category card: its title and a drawable resource id.
 */
public class MainElementsItems {
    private String title;
    private int image;

    public MainElementsItems(String title, int image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }
}
