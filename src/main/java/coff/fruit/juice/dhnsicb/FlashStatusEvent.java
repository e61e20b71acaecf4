package coff.fruit.juice.dhnsicb;

/**
 * Posted by MainController each time its modes change.
 */
public class FlashStatusEvent {}
