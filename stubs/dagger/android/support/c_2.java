// Stand-in for dagger-android-support's DaggerFragment under its shipped name: the real DaggerFragment.
package dagger.android.support;

public abstract class c_2 extends DaggerFragment {
}
