/*
 * Mutable holder of personal details that setters fill field by field and that moves between
 * components as a Parcelable. Writing packs the fourteen string fields into one string array, then
 * the five boolean fields into one boolean array, then the file count as an int. The private
 * Parcel constructor reads those three values back in that sequence and unpacks the arrays by
 * fixed index. CREATOR exposes that constructor to the Android framework. A field added to the
 * class must be placed at the same array position in both the writer and the reader, or every
 * later field shifts.
 */
package com.fenvetix.android.data.api.server.model.verify;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The personal details the three verification steps fill in, one step after the other; it travels
 * between the steps as a Parcelable and is sent as PersonalRequest.verifyPersonalCommand.
 */
public class VerifyPersonal implements Parcelable {
    private String firstName;
    private String lastName;
    private String gender;
    private String dateOfBirth;
    private String nationality;
    private String phoneNumber;
    private String address;
    private String country;
    private String natureOfActivity;
    /**
     * "employed", "selfEmployed" or "other"; the detail goes with the first two, the other text
     * with the last.
     */
    private String occupation;
    private String occupationDetail;
    private String occupationOther;
    private String annualIncome;
    /**
     * The four source-of-funds flags are independent booleans, so any number of them can be true
     * at once.
     */
    private boolean sourceOfFundsSaving;
    private boolean sourceOfFundsInheritance;
    private boolean sourceOfFundsSalary;
    private boolean sourceOfFundsOther;
    private String sourceOfFundsOtherDetail;
    private boolean declaration;
    /**
     * Zero on a fresh instance until setNumOfFile is called.
     */
    private int numOfFile;

    /**
     * Blank form: all strings start null, all flags false and the file count 0.
     */
    public VerifyPersonal() {
    }

    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getDateOfBirth() { return dateOfBirth; }
    public void setDateOfBirth(String dateOfBirth) { this.dateOfBirth = dateOfBirth; }
    public String getNationality() { return nationality; }
    public void setNationality(String nationality) { this.nationality = nationality; }
    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getNatureOfActivity() { return natureOfActivity; }
    public void setNatureOfActivity(String natureOfActivity) { this.natureOfActivity = natureOfActivity; }
    public String getOccupation() { return occupation; }
    public void setOccupation(String occupation) { this.occupation = occupation; }
    public String getOccupationDetail() { return occupationDetail; }
    public void setOccupationDetail(String occupationDetail) { this.occupationDetail = occupationDetail; }
    public String getOccupationOther() { return occupationOther; }
    public void setOccupationOther(String occupationOther) { this.occupationOther = occupationOther; }
    public String getAnnualIncome() { return annualIncome; }
    public void setAnnualIncome(String annualIncome) { this.annualIncome = annualIncome; }
    public boolean isSourceOfFundsSaving() { return sourceOfFundsSaving; }
    public void setSourceOfFundsSaving(boolean sourceOfFundsSaving) { this.sourceOfFundsSaving = sourceOfFundsSaving; }
    public boolean isSourceOfFundsInheritance() { return sourceOfFundsInheritance; }
    public void setSourceOfFundsInheritance(boolean sourceOfFundsInheritance) { this.sourceOfFundsInheritance = sourceOfFundsInheritance; }
    public boolean isSourceOfFundsSalary() { return sourceOfFundsSalary; }
    public void setSourceOfFundsSalary(boolean sourceOfFundsSalary) { this.sourceOfFundsSalary = sourceOfFundsSalary; }
    public boolean isSourceOfFundsOther() { return sourceOfFundsOther; }
    public void setSourceOfFundsOther(boolean sourceOfFundsOther) { this.sourceOfFundsOther = sourceOfFundsOther; }
    public String getSourceOfFundsOtherDetail() { return sourceOfFundsOtherDetail; }
    public void setSourceOfFundsOtherDetail(String sourceOfFundsOtherDetail) { this.sourceOfFundsOtherDetail = sourceOfFundsOtherDetail; }
    /**
     * declaration and numOfFile have setters but no getters here; their values still travel
     * through writeToParcel and the Parcel constructor.
     */
    public void setDeclaration(boolean declaration) { this.declaration = declaration; }
    public void setNumOfFile(int numOfFile) { this.numOfFile = numOfFile; }

    @Override
    public int describeContents() {
        // Zero tells the framework the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Write order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The array always has exactly fourteen entries, and its positions 0 to 13 are the indices
        // the constructor reads; null fields are written as null entries and read back as null.
        dest.writeStringArray(new String[] { firstName, lastName, gender, dateOfBirth, nationality, phoneNumber,
                address, country, natureOfActivity, occupation, occupationDetail, occupationOther, annualIncome,
                sourceOfFundsOtherDetail });
        // Positions 0 to 4 here match b[0] to b[4] in the constructor, with declaration last.
        dest.writeBooleanArray(new boolean[] { sourceOfFundsSaving, sourceOfFundsInheritance, sourceOfFundsSalary,
                sourceOfFundsOther, declaration });
        // Written after both arrays, so the constructor must read it last.
        dest.writeInt(numOfFile);
    }

    private VerifyPersonal(Parcel in) {
        // Expects the fourteen entries writeToParcel always writes; an array shorter than that
        // would throw ArrayIndexOutOfBoundsException at the first missing index.
        String[] s = in.createStringArray();
        firstName = s[0];
        lastName = s[1];
        gender = s[2];
        dateOfBirth = s[3];
        nationality = s[4];
        phoneNumber = s[5];
        address = s[6];
        country = s[7];
        natureOfActivity = s[8];
        occupation = s[9];
        occupationDetail = s[10];
        occupationOther = s[11];
        annualIncome = s[12];
        sourceOfFundsOtherDetail = s[13];
        // Read second because it was written second; swapping the reads with the string array
        // would misread the parcel.
        boolean[] b = in.createBooleanArray();
        sourceOfFundsSaving = b[0];
        sourceOfFundsInheritance = b[1];
        sourceOfFundsSalary = b[2];
        sourceOfFundsOther = b[3];
        declaration = b[4];
        numOfFile = in.readInt();
    }

    /**
     * The Parcelable contract requires this public static CREATOR field, which the framework uses
     * to rebuild instances from a Parcel.
     */
    public static final Creator<VerifyPersonal> CREATOR = new Creator<VerifyPersonal>() {
        @Override
        public VerifyPersonal createFromParcel(Parcel source) {
            return new VerifyPersonal(source);
        }

        @Override
        public VerifyPersonal[] newArray(int size) {
            return new VerifyPersonal[size];
        }
    };
}
