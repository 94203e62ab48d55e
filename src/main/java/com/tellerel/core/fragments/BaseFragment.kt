/*
 * An abstract Fragment that adds no members of its own.
 */
package com.tellerel.core.fragments

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment()
