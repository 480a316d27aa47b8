// Stand-in for a library-internal remote stream (not in this tree): a holder hands each message to its owner.
package remote;

public final class RemoteStream {
    public interface Owner {
        void onNext(Object message);
    }

    public static class StreamHolder {
        public final Owner owner;

        public StreamHolder(Owner owner) {
            this.owner = owner;
        }
    }
}
