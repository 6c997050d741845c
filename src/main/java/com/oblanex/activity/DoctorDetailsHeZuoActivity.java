/*
 * Declares DoctorDetailsHeZuoActivity as an empty class with no members.
 */
package com.oblanex.activity;

public class DoctorDetailsHeZuoActivity {
}
