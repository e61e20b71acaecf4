package coff.fruit.juice.dhnsicb;

/**
 * Asks MainController for one tick of the torch.
 */
public class FlashTickEvent {}
