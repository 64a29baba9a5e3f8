/*
 * Stand-in for the maker's ad service client (ads are not rebuilt here): the article screens are
 * handed it, and no call of theirs reaches it, so it holds nothing.
 */
package com.reachplc.taboola.data;

public class TaboolaRepository {
}
