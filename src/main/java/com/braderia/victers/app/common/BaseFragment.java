/*
 * Shared parent for the app's fragments; it adds nothing to Fragment yet.
 */
package com.braderia.victers.app.common;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
