package com.ralvavio.ambulancemanager.pojos;

import java.util.ArrayList;

/**
 * Reply of the EMT web services (login, incidents, ambulances, patients). It is
 * saved as JSON after login and passed between screens as an Intent extra, so it and
 * everything it holds are Serializable.
 */
public class EMTResponseVO extends ResponseVO {

    private ProfileVO profile;
    private UserVO user;
    private String userDisplayName;
    private EmergencyInfoVO emergencyInfo;
    private ArrayList<AmbulanceDetailsVO> ambulancesList;
    private ArrayList<PatientProfileVO> patientProfileList;

    public ProfileVO getProfile() {
        return profile;
    }

    public UserVO getUser() {
        return user;
    }

    public String getUserDisplayName() {
        return userDisplayName;
    }

    public EmergencyInfoVO getEmergencyInfo() {
        return emergencyInfo;
    }

    public ArrayList<AmbulanceDetailsVO> getAmbulancesList() {
        return ambulancesList;
    }

    public ArrayList<PatientProfileVO> getPatientProfileList() {
        return patientProfileList;
    }
}
