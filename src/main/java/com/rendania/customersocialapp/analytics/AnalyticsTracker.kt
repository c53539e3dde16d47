package com.rendania.customersocialapp.analytics

/** The tracker is AnalyticsEvents' companion. */
typealias AnalyticsTracker = AnalyticsEvents.AnalyticsTracker
