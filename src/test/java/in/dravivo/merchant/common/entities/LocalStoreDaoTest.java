/*
 * Drives the local-store DAOs through Realm with replies parsed by Gson in the shape the network
 * layer reads, then checks what their queries return after inserts, updates and deletes. The bank
 * and beneficiary helpers build JSON rows, ybl and remitter wrap them into typed replies, and
 * values and holders flatten query results into string lists so each assertion compares plain
 * ordered lists. Tests share no rows; each relies on the test application emptying Realm's stores
 * before it starts.
 */
package in.dravivo.merchant.common.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import in.dravivo.network.response.GetRemitterDetailsResponse;
import in.dravivo.network.response.IfscAddressResponse;
import in.dravivo.network.response.MockLocationResponse;
import in.dravivo.network.response.YBLMasterDataResponse;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalStoreDaoTest {

    /**
     * The remitter mobile number that remitter() writes into the reply; the beneficiary queries
     * find rows only under this same key.
     */
    private static final String REMITTER = "9876543210";

    @Test
    public void masterDataIsStoredUpdatedByIdQueriedAndDeleted() {
        // Rows go in as 102 then 101, yet HDFC Bank is expected first. Id 101 sorts before 102 and
        // HDFC before State Bank, so either ordering passes this check.
        MasterDataDao.copyMasterDataForYBL(ybl(
                bank("102", "INSERT", "SBIN", "State Bank of India"),
                bank("101", "INSERT", "HDFC", "HDFC Bank")), "YBL");
        assertEquals(Arrays.asList("HDFC Bank", "State Bank of India"),
                values(MasterDataDao.fetchBanks("YBL", "BANK_NAME", "WITHDRAWAL")));
        // The id comes from the JSON row, so this proves the lookup by partner, type, subtype and
        // code reached the HDFC row.
        assertEquals("101", MasterDataDao.getMasterDataByPartnerTypeSubtypeCode("YBL", "BANK_NAME", "WITHDRAWAL", "HDFC").getId());

        // Same id 101: the stored row is replaced, not added.
        MasterDataDao.copyMasterDataForYBL(ybl(bank("101", "UPDATE", "HDFC", "HDFC Bank Ltd")), "YBL");
        assertEquals(Arrays.asList("HDFC Bank Ltd", "State Bank of India"),
                values(MasterDataDao.fetchBanks("YBL", "BANK_NAME", "WITHDRAWAL")));

        // A DELETE row may carry a null value; it removes the stored row with id 102.
        MasterDataDao.copyMasterDataForYBL(ybl(bank("102", "DELETE", "SBIN", null)), "YBL");
        assertNull(MasterDataDao.getMasterDataByPartnerTypeSubtypeCode("YBL", "BANK_NAME", "WITHDRAWAL", "SBIN"));
        // The two lookups differ on a missing row: the first returns null, this one returns an
        // object whose id is null, so its callers must test the id.
        assertNull(MasterDataDao.getMasterDataFromCodeAndSubTypeAndPartner("SBIN", "WITHDRAWAL", "YBL").getId());
        // Queries by data type only, so the result is not narrowed to the YBL partner.
        assertEquals(Arrays.asList("HDFC Bank Ltd"), values(MasterDataDao.getMasterForDataType("BANK_NAME")));

        MasterDataDao.deleteAll();
        assertTrue(MasterDataDao.getMasterForDataType("BANK_NAME").isEmpty());
    }

    @Test
    public void beneficiariesAreStoredUpdatedQueriedAndDeleted() {
        // As BaseRemittanceActivity does with the remitter-details reply.
        BeneficiaryEntityDao.copy("C2A", "YBL", remitter(
                beneficiary("Zara", "111", "ACTIVE", true),
                beneficiary("Arun", "222", "PENDING", false)));
        // Zara is expected before Arun, which is not alphabetical by holder name, so the sort puts
        // the ACTIVE, validated beneficiary first.
        assertEquals(Arrays.asList("Zara", "Arun"),
                holders(BeneficiaryEntityDao.getSortedBeneficaryForRemitter(REMITTER)));
        // Account number and handle value are both 111 because beneficiary() writes the account
        // into both fields.
        BeneficiaryEntity zara = BeneficiaryEntityDao.getBeneficary(REMITTER, "111", "111", "YESB0000001");
        int zaraId = zara.getId();
        // The partner status is stored apart from the beneficiary, keyed by its id plus
        // transaction type and partner.
        assertEquals("ACTIVE", BeneficiaryStatusEntityDao.getBeneficiaryStatus(zaraId, "C2A", "YBL").getStatus());

        // A second sync of the same account updates the stored row and keeps its id.
        BeneficiaryEntityDao.copy("C2A", "YBL", remitter(beneficiary("Zara Khan", "111", "ACTIVE", true)));
        BeneficiaryEntity updated = BeneficiaryEntityDao.getBeneficary(REMITTER, "111", "111", "YESB0000001");
        assertEquals(zaraId, updated.getId());
        assertEquals("Zara Khan", updated.getAccountHolderName());
        assertEquals(2, BeneficiaryEntityDao.getBeneficaryForARemitter(REMITTER).size());

        BeneficiaryEntityDao.deleteBeneficiaryForARemitter(REMITTER);
        assertTrue(BeneficiaryEntityDao.getBeneficaryForARemitter(REMITTER).isEmpty());
        assertNull(BeneficiaryEntityDao.getBeneficary(REMITTER, "111", "111", "YESB0000001"));
    }

    @Test
    public void aDeletedStateLeavesTheStoreWritable() {
        // As MasterDataDownloadService does with the DRAVIVO_STATE list of the IFSC reply.
        IfscAddressResponse reply = new Gson().fromJson("{\"masterDataList\":{\"DRAVIVO_STATE\":["
                + "{\"opCode\":\"INSERT\",\"code\":\"KA\",\"value\":\"Karnataka\"},{\"opCode\":\"DELETE\",\"code\":\"KA\"},"
                + "{\"opCode\":\"INSERT\",\"code\":\"TN\",\"value\":\"Tamil Nadu\"}]}}", IfscAddressResponse.class);
        // Entries are copied one by one in reply order: insert KA, delete KA, then insert TN,
        // which must still succeed after the delete.
        for (IfscAddressResponse.MasterDataList.NOVOPAYSTATE state : reply.getMasterDataList().getNOVOPAYSTATE()) {
            StateEntityDao.copy(state);
        }
        // A deleted state still yields an entity here, with a null name, rather than null.
        assertNull(StateEntityDao.getStateEntityFromCode(Realm.getDefaultInstance(), "KA").getName());
        assertEquals("Tamil Nadu", StateEntityDao.getStateEntityFromCode(Realm.getDefaultInstance(), "TN").getName());
    }

    @Test
    public void anUpdatedMockLocationAppReplacesItsEntry() {
        // As MasterDataDownloadService does with each app of the DRAVIVO_MOCK_LOCATION_APPS list.
        List<MockLocationResponse.MasterDataList.NOVOPAYMOCKLOCATIONAPP> apps = new Gson().fromJson("{\"masterDataList\":{\"DRAVIVO_MOCK_LOCATION_APPS\":["
                + "{\"opCode\":\"INSERT\",\"code\":\"com.lexa.fakegps\",\"value\":\"Fake GPS\"},{\"opCode\":\"UPDATE\",\"code\":"
                + "\"com.lexa.fakegps\",\"value\":\"Fake GPS Location\"}]}}", MockLocationResponse.class).getMasterDataList().getNOVOPAYMOCKLOCATIONAPPS();
        // INSERT and then UPDATE of the same code must leave one row holding the newer value, as
        // the two checks below require.
        MockLocationAppsEntityDao.copy(apps.get(0));
        MockLocationAppsEntityDao.copy(apps.get(1));
        assertEquals(1, MockLocationAppsEntityDao.getValues("app_value").size());
        assertEquals("Fake GPS Location", MockLocationAppsEntityDao.getValues("app_value").get(0).getName());
    }

    @Test
    public void aMenuGroupIsSavedOnTheDownloadThread() throws Exception {
        // TransactionListDownloadService saves the menu on its own thread, where no Realm is open.
        final TransactionGroupEntity[] saved = new TransactionGroupEntity[1];
        // A plain thread stands in for the download thread; the one-element array carries the
        // result out of the lambda, and join() makes its write visible to the assertions.
        Thread download = new Thread(() -> saved[0] = TransactionGroupEntityDao.getTransactionGroupByCode("BANKING")
                .saveDetails("Banking", "BANKING", null, null, null, null, "HOME"));
        download.start();
        download.join();
        assertEquals("BANKING", saved[0].getCode());
        assertEquals(1, TransactionGroupEntityDao.getTXNByCode("BANKING").size());
    }

    /**
     * A null value becomes the JSON literal null, not the quoted text; type and subtype match the
     * YBL_BANK_NAME_WITHDRAWAL list that ybl() wraps rows in.
     */
    private static String bank(String id, String opCode, String code, String value) {
        return "{\"id\":\"" + id + "\",\"opCode\":\"" + opCode + "\",\"code\":\"" + code + "\",\"value\":"
                + (value == null ? "null" : "\"" + value + "\"")
                + ",\"dataType\":\"BANK_NAME\",\"dataSubType\":\"WITHDRAWAL\"}";
    }

    /** The reply as CMSAPIManager.getYblMasterData reads it (Gson). */
    private static YBLMasterDataResponse ybl(String... rows) {
        // The keys array names the single list, and the rows are joined with commas inside it.
        return new Gson().fromJson("{\"keys\":[\"YBL_BANK_NAME_WITHDRAWAL\"],\"masterDataList\":"
                + "{\"YBL_BANK_NAME_WITHDRAWAL\":[" + String.join(",", rows) + "]}}", YBLMasterDataResponse.class);
    }

    /**
     * isValidated is written as a bare JSON boolean, so Gson reads true or false rather than a
     * string.
     */
    private static String beneficiary(String holder, String account, String partnerStatus, boolean validated) {
        return "{\"accountHolderName\":\"" + holder + "\",\"accountNumber\":\"" + account + "\",\"handleValue\":\"" + account
                + "\",\"accountRoutingValue\":\"YESB0000001\",\"bankName\":\"YES BANK\",\"partnerStatus\":\"" + partnerStatus
                + "\",\"isValidated\":" + validated + "}";
    }

    /** The reply as BaseRemittanceActivity reads it (Gson). */
    private static GetRemitterDetailsResponse remitter(String... beneficiaries) {
        return new Gson().fromJson("{\"basicDetails\":{\"mobileNumber\":\"" + REMITTER + "\",\"partnerStatus\":\"ACTIVE\"},"
                + "\"beneficiaryList\":[" + String.join(",", beneficiaries) + "]}", GetRemitterDetailsResponse.class);
    }

    /**
     * Keeps the query's order, so list assertions check ordering as well as content.
     */
    private static List<String> values(List<MasterData> rows) {
        List<String> values = new ArrayList<>();
        for (MasterData row : rows) {
            values.add(row.getValue());
        }
        return values;
    }

    private static List<String> holders(List<BeneficiaryEntity> rows) {
        List<String> names = new ArrayList<>();
        for (BeneficiaryEntity row : rows) {
            names.add(row.getAccountHolderName());
        }
        return names;
    }
}
