/*
 * Dagger members injector that fills the wakeLock and vibrator fields of a ChatActivity. On every
 * call, injectMembers asks each Provider for a value and hands it to the matching static setter,
 * wake lock first and then vibrator. The static setters can also be called directly. Because they
 * assign the fields directly, both fields must stay non-private and visible from this package.
 */
package torrirex;

import cn.jalroren.axchat.activity.message.ChatActivity;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ChatActivityMembersInjector implements MembersInjector<ChatActivity> {
  private final Provider<WakeLockHelper> wakeLockProvider;

  private final Provider<VibratorHelper> vibratorProvider;

  public ChatActivityMembersInjector(Provider<WakeLockHelper> wakeLockProvider,
      Provider<VibratorHelper> vibratorProvider) {
    this.wakeLockProvider = wakeLockProvider;
    this.vibratorProvider = vibratorProvider;
  }

  public static MembersInjector<ChatActivity> create(Provider<WakeLockHelper> wakeLockProvider,
      Provider<VibratorHelper> vibratorProvider) {
    return new ChatActivityMembersInjector(wakeLockProvider, vibratorProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    injectWakeLock(instance, wakeLockProvider.get());
    injectVibrator(instance, vibratorProvider.get());
  }

  @InjectedFieldSignature("cn.jalroren.axchat.activity.message.ChatActivity.wakeLock")
  public static void injectWakeLock(ChatActivity instance, WakeLockHelper wakeLock) {
    instance.wakeLock = wakeLock;
  }

  @InjectedFieldSignature("cn.jalroren.axchat.activity.message.ChatActivity.vibrator")
  public static void injectVibrator(ChatActivity instance, VibratorHelper vibrator) {
    instance.vibrator = vibrator;
  }
}
