// Stand-in for the image-preview library's loaded-image result (not served); nothing of it is read.
package media;

public class ImageResponse {
}
