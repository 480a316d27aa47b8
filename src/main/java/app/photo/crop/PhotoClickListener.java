package app.photo.crop;

import android.content.Intent;
import android.view.View;

/**
 * Picks a picture from the gallery (request 22); PhotoPickActivity sends it to the crop screen.
 */
public final class PhotoClickListener implements View.OnClickListener {

    public final PhotoPickActivity owner;

    public PhotoClickListener(PhotoPickActivity photoPickActivity) {
        this.owner = photoPickActivity;
    }

    @Override
    public void onClick(View v) {
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setType("image/*");
        owner.startActivityForResult(pick, 22);
    }
}
