package org.fenrevio.common.components.di

import android.app.Activity
import dagger.Module

/**
 * Base of the per-activity modules.
 */
@Module
abstract class ActivityModuleBase<T : Activity>
