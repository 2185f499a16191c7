/*
 * Binds the Pi identity element of UIDAI demographic data through Simple XML, with one optional
 * field per attribute. Strings are kept as given. mv, lmv and age are Integer, and ms, gender and
 * dobt are enums, so those six are converted when the XML is read, and a value that cannot be
 * converted fails the read.
 */
package in.dravivo.aadhaar.pidoptions;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Personal identity part of the demographic data (UIDAI PID "Pi"). Every attribute is optional;
 * ms is the matching strategy, mv / lmv the match values, dobt the kind of date of birth.
 */
@Root(name = "Pi")
public class Pi {
    @Attribute(name = "ms", required = false)
    private MatchingStrategy ms;
    /**
     * Boxed Integer rather than int, so an absent attribute stays null and is left out again when
     * written, instead of appearing as 0.
     */
    @Attribute(name = "mv", required = false)
    private Integer mv;
    @Attribute(name = "name", required = false)
    private String name;
    @Attribute(name = "lname", required = false)
    private String lname;
    @Attribute(name = "lmv", required = false)
    private Integer lmv;
    /**
     * Read by enum constant name, like ms and dobt; text that names no Gender constant fails the
     * read.
     */
    @Attribute(name = "gender", required = false)
    private Gender gender;
    /**
     * Plain text: no date format is checked here, so dob and dobt can disagree without error.
     */
    @Attribute(name = "dob", required = false)
    private String dob;
    @Attribute(name = "dobt", required = false)
    private Dobt dobt;
    /**
     * Any integer is accepted, negative included; range checks are left to the caller.
     */
    @Attribute(name = "age", required = false)
    private Integer age;
    @Attribute(name = "phone", required = false)
    private String phone;
    @Attribute(name = "email", required = false)
    private String email;

    public MatchingStrategy getMs() {
        return this.ms;
    }

    public Integer getMv() {
        return this.mv;
    }

    public String getName() {
        return this.name;
    }

    public String getLname() {
        return this.lname;
    }

    public Integer getLmv() {
        return this.lmv;
    }

    public Gender getGender() {
        return this.gender;
    }

    public String getDob() {
        return this.dob;
    }

    public Dobt getDobt() {
        return this.dobt;
    }

    public Integer getAge() {
        return this.age;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getEmail() {
        return this.email;
    }

    public void setMs(MatchingStrategy ms) {
        this.ms = ms;
    }

    public void setMv(Integer mv) {
        this.mv = mv;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public void setLmv(Integer lmv) {
        this.lmv = lmv;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setDobt(Dobt dobt) {
        this.dobt = dobt;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
