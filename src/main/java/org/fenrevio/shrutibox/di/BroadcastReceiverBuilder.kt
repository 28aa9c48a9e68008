package org.fenrevio.shrutibox.di

import dagger.Module

/**
 * No broadcast receiver is injected.
 */
@Module
abstract class BroadcastReceiverBuilder
