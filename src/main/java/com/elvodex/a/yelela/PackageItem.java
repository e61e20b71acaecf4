/*
 * Marker interface adding no members to ContentItem; AppShortcutItem implements it.
 */
package com.elvodex.a.yelela;

public interface PackageItem extends ContentItem {
}
