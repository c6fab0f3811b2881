package dagger.android.support;

// Stand-in for dagger-android-support's DaggerFragment under its shipped name: the real DaggerFragment.

public abstract class c_2 extends DaggerFragment {
}
