package com.ironsource.mediationsdk.model;

/** Stand-in for the IronSource mediation SDK, which no registry here serves: no ad is ever served. */
public class Placement {
}
