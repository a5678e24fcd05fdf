/*
 * Read-only patient record with an id, names, a city, and age and gender as Strings.
 */
package com.ralvavio.ambulancemanager.pojos;

import java.io.Serializable;

/**
 * A patient found for a phone number, as given in EMTResponseVO.
 */
public class PatientProfileVO implements Serializable {

    private long id;
    private String firstName;
    private String lastName;
    /**
     * age and gender are Strings here, unlike the int gender of EmergencyInfoVO and
     * PatientProfile, so values cannot be compared across these classes without conversion.
     */
    private String age;
    private String gender;
    private String city;

    public long getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getCity() {
        return city;
    }
}
