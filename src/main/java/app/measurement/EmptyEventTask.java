/*
 * A component bound to an upload controller whose initialization hook does nothing.
 */
package app.measurement;

public final class EmptyEventTask extends Component {
    public EmptyEventTask(UploadController UploadController) {
        super(UploadController);
    }

    @Override
    public final void onInitialize() {
    }


}
