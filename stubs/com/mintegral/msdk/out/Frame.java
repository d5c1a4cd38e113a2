// Stand-in for Mintegral's Frame: a group of native ads; the project only names it.
package com.mintegral.msdk.out;

public class Frame {
}
