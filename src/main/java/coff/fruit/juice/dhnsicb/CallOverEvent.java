package coff.fruit.juice.dhnsicb;

/**
 * Posted by CallController once the call is over; the flash stops and the caller screen closes.
 */
public class CallOverEvent {}
