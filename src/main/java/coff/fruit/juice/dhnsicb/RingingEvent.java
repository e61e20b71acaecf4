package coff.fruit.juice.dhnsicb;

/**
 * Posted by CallerReceiver when the phone starts ringing.
 */
public class RingingEvent {}
