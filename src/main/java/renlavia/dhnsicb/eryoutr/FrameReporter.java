package renlavia.dhnsicb.eryoutr;

/**
 * Contract for sending frames, optionally with completion callback, stopping, and matching a peer
 * and address.
 */
public interface FrameReporter {

   interface Callback {
        void onComplete();
    }

    boolean isActive();

    void stop();

    void report(FrameInfo frameInfo);

    void report(FrameInfo frameInfo, Callback callback);

    boolean matches(String peer, String address);
}
