/*
 * Declares an empty final class with no fields or methods.
 */
package com.jalneria.video.ui.activity;

public final class SearchVideoActivity$$ExternalSyntheticBackport0 {
}
