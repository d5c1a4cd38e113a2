// Stand-in for Smaato's AdType: the kinds of creative a request accepts.
package com.smaato.soma;

public enum AdType {
    ALL
}
