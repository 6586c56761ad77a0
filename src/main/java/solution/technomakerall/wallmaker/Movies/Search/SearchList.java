package solution.technomakerall.wallmaker.Movies.Search;

/**
 * One search suggestion row: a title and its poster (drive URL first, plain URL as fallback).
 */
public class SearchList {
    private String name, driveImageUrl, imageUrl;

    public SearchList(String name, String driveImageUrl, String imageUrl) {
        this.name = name;
        this.driveImageUrl = driveImageUrl;
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getDriveImageUrl() {
        return driveImageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
