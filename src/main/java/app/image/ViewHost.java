/*
 * Empty marker type; the image targets store their ImageHolder under it and cast it back.
 */
package app.image;

public interface ViewHost {
}
