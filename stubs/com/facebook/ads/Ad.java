// Stand-in for Facebook's Ad: any Facebook ad that a listener callback reports on.
package com.facebook.ads;

public interface Ad {
}
