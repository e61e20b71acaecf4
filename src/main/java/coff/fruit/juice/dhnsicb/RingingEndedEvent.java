package coff.fruit.juice.dhnsicb;

/**
 * Posted by CallerReceiver when ringing ends (off-hook or idle).
 */
public class RingingEndedEvent {}
