// Stand-in for the app's backends, all on one local port and fed from seed.json:
// - its Firebase Realtime Database (wire protocol by firebase-server, for the legacy com.firebase.client),
// - its own PHP server (POST <base>PhpFile/<name>.php, JSON replies computed from the live database),
// - the io.bravovia consent settings service (GET <base>consent/settings),
// - the images, media and update files the data names (<base>images/, <base>files/, <base>drive/).
// Usage: PORT=9000 DATA_MODE=firebase|own node server.js
'use strict';
const fs = require('fs');
const http = require('http');
const path = require('path');
const FirebaseServer = require('firebase-server');

const PORT = Number(process.env.PORT || 9000);
const DATA_MODE = process.env.DATA_MODE || 'firebase';
if (DATA_MODE !== 'firebase' && DATA_MODE !== 'own') {
    console.error('DATA_MODE must be "firebase" or "own"');
    process.exit(1);
}

// The 21 string fields of a movie / episode record, in the order the app reads them.
const R21 = ['activity', 'ImageUrlHorizontal', 'ImageUrlVertical', 'videoUrl', 'videoUrlSecond', 'downloadUrlOne',
    'downloadUrlSecond', 'directOne', 'directSecond', 'movieName', 'imbd', 'catergory', 'rating', 'htmlFile', 'Industry',
    'latest', 'latestCatergory', 'keyName', 'pathName', 'driveImageUrlHorizontal', 'driveImageUrlVertical'];

// getAllMixData.php keys that mirror a value of the database: key -> [base name in the path node, path under it].
// "*" is the node's first child. The other keys come from allMixData in seed.json.
const MIX_FROM_DATABASE = {
    AdmobInterstitialid: ['mixData', 'wallmakeradmob/interstitialld'],
    AdmobVideoid: ['mixData', 'wallmakeradmob/videold'],
    AdmobAppodealid: ['mixData', 'wallmakeradmob/appodealld'],
    AdmobBannerid: ['mixData', 'wallmakeradmob/bannerid'],
    AdmobNativeid: ['mixData', 'wallmakeradmob/nativeid'],
    AdmobDatabaseUse: [null, 'path/databaseUseOrNot'],
    AdmobForPathFirebaseUseOrNot: [null, 'path/firebaseUseOrNot'],
    AppCloseImageUrl: ['mixData', 'wallmakerappClose/*/imageUrl'],
    AppCloseText: ['mixData', 'wallmakerappClose/*/text'],
    AppCloseValue: ['mixData', 'wallmakerappClose/*/value'],
    AppDownloadLinklink: ['mixData', 'wallmakerappDownloadLink/link'],
    AppDownloadLinkShowOrNot: ['mixData', 'wallmakerappDownloadLink/showOrNot'],
    AppVersionAppName: ['mixData', 'wallmakerappVersion/*/appName'],
    AppVersionBackButtonPress: ['mixData', 'wallmakerappVersion/*/backButtonPress'],
    AppVersionFlag: ['mixData', 'wallmakerappVersion/*/flag'],
    AppVersionImageUrl: ['mixData', 'wallmakerappVersion/*/imageUrl'],
    AppVersionPlayStoreUpdateShow: ['mixData', 'wallmakerappVersion/*/playstoreUpdateShow'],
    AppVersionShowDialogBoxOrNot: ['mixData', 'wallmakerappVersion/*/showDialogBoxOrNot'],
    AppVersionSize: ['mixData', 'wallmakerappVersion/*/size'],
    AppVersionText: ['mixData', 'wallmakerappVersion/*/text'],
    AppVersionUrl: ['mixData', 'wallmakerappVersion/*/url'],
    AppVersionValue: ['mixData', 'wallmakerappVersion/*/value'],
    ShareBoxApkFileName: ['mixData', 'wallmakerShareBox/apkFileName'],
    ShareBoxValue: ['mixData', 'wallmakerShareBox/value'],
    ShareImageImageUrl: ['mixData', 'wallmakershareImage/imageUrl'],
    ShareImageShareText: ['mixData', 'wallmakershareImage/shareText'],
    ShowRatingBoxValue: ['mixData', 'wallmakershowRatingBox/value'],
    NewInformationTitle: ['movie', 'wallmakerNewInformationTitle/title'],
    NewInformationMessage: ['movie', 'wallmakerNewInformationTitle/message'],
    NewInformationImageUrl: ['movie', 'wallmakerNewInformationTitle/imageUrl'],
};

const TYPES = {'.png': 'image/png', '.mp4': 'video/mp4', '.apk': 'application/vnd.android.package-archive'};

let base; // http://localhost:PORT/
let seed;
let database;

// In the seed's "firebase" part a list of ids stands for the map of those records.
function expand(node, records) {
    if (Array.isArray(node)) {
        return Object.fromEntries(node.map((id) => [id, records[id]]));
    }
    if (node !== null && typeof node === 'object') {
        return Object.fromEntries(Object.entries(node).map(([key, value]) => [key, expand(value, records)]));
    }
    return node;
}

function at(node, childPath) {
    return childPath.split('/').filter(Boolean).reduce((n, key) => {
        if (n === null || typeof n !== 'object') return undefined;
        return key === '*' ? Object.values(n)[0] : n[key];
    }, node);
}

// The node a base URL of the path node points at, e.g. "http://localhost:9000/movie/" -> tree.movie.
function baseNode(tree, name) {
    return at(tree, tree.path[name].slice(base.length));
}

function row(record) {
    return Object.fromEntries(R21.map((field) => [field, record[field] == null ? 'FALSE' : String(record[field])]));
}

function rows(node) {
    return Object.values(node || {}).filter(Boolean).map(row);
}

function same(a, b) {
    return a != null && b != null && String(a).toLowerCase() === String(b).toLowerCase();
}

function allMixData(tree) {
    const mix = Object.assign({}, seed.allMixData);
    for (const [key, [baseName, childPath]] of Object.entries(MIX_FROM_DATABASE)) {
        const value = at(baseName ? baseNode(tree, baseName) : tree, childPath);
        mix[key] = value == null ? 'FALSE' : String(value);
    }
    return mix;
}

// Each PHP endpoint: (live database tree, form fields) -> reply object.
const PHP = {
    'getAllMixData.php': (tree) => ({allMixDataList: [allMixData(tree)]}),
    'bannerAdLayout.php': () => ({bannerAdList: seed.bannerAdList}),
    'nativeAdLayout.php': () => ({nativeAdList: seed.nativeAdList}),
    'sliderPoster.php': (tree) => ({sliderPosterList: rows(baseNode(tree, 'movie').sliderPoster)}),
    'latest.php': (tree) => ({latestList: rows(baseNode(tree, 'movie').latestTab)}),
    'movieTopBanner.php': (tree) => ({movieTopBannerList: rows(baseNode(tree, 'movie').movieBanner)}),
    'justAdded.php': (tree) => ({justAddedList: rows(baseNode(tree, 'movie').latest)}),
    'webSeriesNew.php': (tree) => ({webSeriesList: rows(baseNode(tree, 'movie').webSeries)}),
    'webSeriesTopBanner.php': (tree) => ({webSeriesTopBannerList: rows(baseNode(tree, 'movie').webSeriesTopPoster)}),
    'allData.php': (tree) => ({
        movieList: Object.entries(baseNode(tree, 'all').allMovie || {}).filter(([, r]) => r).map(([id, r]) => Object.assign({id}, row(r))),
    }),
    // The other parts of a movie: records of the same keyName, without the one asked from.
    'getMovieParts.php': (tree, form) => ({
        partsList: rows(baseNode(tree, 'all').allMovie)
            .filter((r) => r.keyName !== 'FALSE' && same(r.keyName, form.get('partName')) && !same(r.htmlFile, form.get('htmlFile'))),
    }),
    'notificationMovie.php': (tree, form) => ({
        movieList: rows(baseNode(tree, 'all').allMovie).concat(rows(baseNode(tree, 'movie').webSeries))
            .filter((r) => same(r.htmlFile, form.get('htmlFile'))).slice(0, 1),
    }),
    'webSeriesEpisodeList.php': (tree, form) => ({
        webSeriesEpisodeList: rows(baseNode(tree, 'movie').webSeries)
            .filter((r) => same(r.keyName, form.get('key')) && same(r.pathName, form.get('season'))),
    }),
};

function send(res, status, type, body) {
    res.writeHead(status, {'Content-Type': type, 'Content-Length': body.length});
    res.end(body);
}

function json(res, value, charset) {
    send(res, 200, 'application/json; charset=' + charset, Buffer.from(JSON.stringify(value), charset === 'UTF-8' ? 'utf8' : 'latin1'));
}

async function handle(req, res, body) {
    const url = new URL(req.url, base);
    const parts = url.pathname.split('/').filter(Boolean);
    if (parts[0] === 'PhpFile' && parts.length === 2 && PHP[parts[1]]) {
        // The app reads every PHP reply as ISO-8859-1.
        return json(res, PHP[parts[1]](await database.getValue(), new URLSearchParams(body)), 'ISO-8859-1');
    }
    if (url.pathname === '/consent/settings') {
        const language = url.searchParams.get('language');
        return json(res, seed.consent[language] || seed.consent.en, 'UTF-8');
    }
    if ((parts[0] === 'images' || parts[0] === 'files') && parts.length === 2) {
        const file = path.join(__dirname, parts[0], path.basename(parts[1]));
        if (fs.existsSync(file)) {
            return send(res, 200, TYPES[path.extname(file)] || 'application/octet-stream', fs.readFileSync(file));
        }
    }
    // A Drive link "<base>drive/file/d/<id>/view" (DrivePlayer opens ".../preview"): a page playing the sample file.
    if (parts[0] === 'drive' && parts.length === 5 && (parts[4] === 'view' || parts[4] === 'preview')) {
        return send(res, 200, 'text/html; charset=UTF-8',
            Buffer.from('<!DOCTYPE html><title>' + parts[3] + '</title><video controls src="/files/sample.mp4"></video>'));
    }
    send(res, 404, 'text/plain', Buffer.from('Not found\n'));
}

const server = http.createServer((req, res) => {
    const chunks = [];
    req.on('data', (chunk) => chunks.push(chunk));
    req.on('end', () => {
        handle(req, res, Buffer.concat(chunks).toString('utf8')).catch((error) => {
            console.error(error);
            send(res, 500, 'text/plain', Buffer.from('Server error\n'));
        });
    });
});

server.listen(PORT, () => {
    const port = server.address().port;
    base = 'http://localhost:' + port + '/';
    seed = JSON.parse(fs.readFileSync(path.join(__dirname, 'seed.json'), 'utf8').split('{BASE}').join(base));
    const tree = expand(seed.firebase, seed.records);
    tree.path.databaseUseOrNot = DATA_MODE === 'own' ? 'true' : 'false';
    tree.path.firebaseUseOrNot = DATA_MODE === 'own' ? 'false' : 'true';
    // Shares the http server: websocket upgrades go to the database, plain requests to handle().
    database = new FirebaseServer({server}, 'localhost:' + port, tree);
    console.log('backend ready on ' + base + ' (DATA_MODE=' + DATA_MODE + ')');
});
