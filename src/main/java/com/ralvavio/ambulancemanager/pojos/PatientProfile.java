/*
 * Read-only holder for a patient's first and last name, date of birth as a String, and an int
 * gender.
 */
package com.ralvavio.ambulancemanager.pojos;

/**
 * The patient of an EmergencyInfo. gender 1 is male.
 */
public class PatientProfile {

    private String firstName;
    private String lastName;
    private String dateOfBirth;
    private int gender;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public int getGender() {
        return gender;
    }
}
