package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK, which no registry here serves: no ad is ever served. */
public interface Ad {
}
