// Stand-in for the image-preview library's load target (not served): told when a load starts and
// handed the loaded resource.
package loader;

public interface Target<T> {
    void onStart();

    void onResourceReady(T resource);
}
