/*
 * Stand-in for the SAP Customer Data Cloud (Gigya) Android SDK core (not served): the profile
 * part of an account, filled from a response's "profile" JSON by GigyaApiResponse.getField.
 */
package com.gigya.android.sdk.account.models;

public class Profile {

    private String email;
    private String address;
    private String zip;
    private String city;
    private String country;
    private String firstName;
    private String lastName;
    private Integer birthYear;
    private Integer birthMonth;
    private Integer birthDay;

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getZip() {
        return zip;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public Integer getBirthYear() {
        return birthYear;
    }

    public Integer getBirthMonth() {
        return birthMonth;
    }

    public Integer getBirthDay() {
        return birthDay;
    }
}
