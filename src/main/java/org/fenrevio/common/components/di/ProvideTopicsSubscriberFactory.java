/*
 * Builds a TopicsSubscriber through AppModuleBase.Companion.provideTopicsSubscriber from five
 * inputs: a Context, a FirebaseMessaging and three integers. get() resolves the five Providers
 * left to right and passes them to the static method. The static method turns the three boxed
 * Integers into primitive ints. Nothing is stored here, so each get() asks the module again.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the topics subscriber from the context, messaging and the three notification settings, in that order.
 */
public final class ProvideTopicsSubscriberFactory implements Factory<org.fenrevio.common.components.notification.TopicsSubscriber> {
  private final Provider<android.content.Context> contextProvider;
  private final Provider<com.google.firebase.messaging.FirebaseMessaging> firebaseMessagingProvider;
  /**
   * The three integer Providers share the type Provider<Integer>, so the compiler cannot catch a
   * swap between them. Only their position in the constructor and in create() tells them apart.
   */
  private final Provider<Integer> versionCodeProvider;
  private final Provider<Integer> minApiLevelProvider;
  private final Provider<Integer> cacheVersionProvider;

  /**
   * The argument order must match the component's wiring: context, messaging, version code, min
   * API level, cache version.
   */
  public ProvideTopicsSubscriberFactory(Provider<android.content.Context> contextProvider, Provider<com.google.firebase.messaging.FirebaseMessaging> firebaseMessagingProvider, Provider<Integer> versionCodeProvider, Provider<Integer> minApiLevelProvider, Provider<Integer> cacheVersionProvider) {
    this.contextProvider = contextProvider;
    this.firebaseMessagingProvider = firebaseMessagingProvider;
    this.versionCodeProvider = versionCodeProvider;
    this.minApiLevelProvider = minApiLevelProvider;
    this.cacheVersionProvider = cacheVersionProvider;
  }

  @Override
  public org.fenrevio.common.components.notification.TopicsSubscriber get() {
    // Each Integer is unboxed when passed to an int parameter. A null from any of the three
    // Providers throws NullPointerException here, before the module runs. For example, values 42,
    // 21 and 3 reach the module as versionCode 42, minApiLevel 21 and cacheVersion 3.
    return provideTopicsSubscriber(contextProvider.get(), firebaseMessagingProvider.get(), versionCodeProvider.get(), minApiLevelProvider.get(), cacheVersionProvider.get());
  }

  /**
   * create builds a new factory on each call and keeps the same positional order as the
   * constructor.
   */
  public static ProvideTopicsSubscriberFactory create(Provider<android.content.Context> contextProvider, Provider<com.google.firebase.messaging.FirebaseMessaging> firebaseMessagingProvider, Provider<Integer> versionCodeProvider, Provider<Integer> minApiLevelProvider, Provider<Integer> cacheVersionProvider) {
    return new ProvideTopicsSubscriberFactory(contextProvider, firebaseMessagingProvider, versionCodeProvider, minApiLevelProvider, cacheVersionProvider);
  }

  public static org.fenrevio.common.components.notification.TopicsSubscriber provideTopicsSubscriber(android.content.Context context, com.google.firebase.messaging.FirebaseMessaging firebaseMessaging, int versionCode, int minApiLevel, int cacheVersion) {
    // A null subscriber from the module becomes a NullPointerException carrying the message text.
    return Preconditions.checkNotNull(AppModuleBase.Companion.provideTopicsSubscriber(context, firebaseMessaging, versionCode, minApiLevel, cacheVersion), "Cannot return null from a non-@Nullable @Provides method");
  }
}
