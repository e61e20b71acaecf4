/*
 * Empty marker posted on EventBus when an interstitial ad has loaded.
 */
package coff.fruit.juice.base;

public class AdLoadedEvent {}
