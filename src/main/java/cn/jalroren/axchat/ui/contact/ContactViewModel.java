/*
 * Holds one LiveData string that the constructor sets to a fixed message. getText exposes it as
 * read-only LiveData, so callers can observe it but cannot post to it.
 */
package cn.jalroren.axchat.ui.contact;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ContactViewModel extends ViewModel {
    private final MutableLiveData<String>  mText;

    public ContactViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is dashboard fragment");
    }

    public LiveData<String>  getText() {
        return mText;
    }
}
