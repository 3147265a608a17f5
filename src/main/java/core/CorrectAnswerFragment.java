package core;

import android.media.SoundPool;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alpha.math.riddles.R;

/**
 * The overlay that says the answer was right. Its button closes it by popping the back-stack entry
 * that added it, with the button sound at full volume when the "soundState" argument is 1 and
 * muted otherwise.
 */
public class CorrectAnswerFragment extends Fragment {
    public SoundPool soundPool;
    public int buttonSoundId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_correct_answer, container, false);
        soundPool = new SoundPool.Builder().setMaxStreams(1).build();
        buttonSoundId = soundPool.load(getContext(), R.raw.button_sound, 1);
        view.findViewById(R.id.next).setOnClickListener(v -> {
            // Any soundState other than 1 mutes the click, including a missing one, since getInt
            // gives 0. requireArguments throws if the fragment was added with no arguments.
            float volume = requireArguments().getInt("soundState") == 1 ? 1.0f : 0.0f;
            soundPool.play(buttonSoundId, volume, volume, 0, 0, 1.0f);
            requireFragmentManager().popBackStack();
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pool is released with the view, because onCreateView builds a new pool each time.
        soundPool.release();
    }
}
