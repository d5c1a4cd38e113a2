// Stand-in for Vungle's AdConfig: the play options, of which the project sets none.
package com.vungle.publisher;

public class AdConfig {
}
